/*
 * Plain holder for one recharge history entry, with every field kept as a string. The
 * four-argument constructor fills only what a list row shows and leaves the other five fields
 * null; the nine-argument one sets all of them.
 */
package com.obnedor.uscardmobilemexico.beans;

public class HistoricRecharge {
    private String date;
    private String detailDate;
    /**
     * Shown in the row's number column, in the colour given by rgbcolor.
     */
    private String number;
    /**
     * Shown exactly as stored; nothing here formats or parses it as a number.
     */
    private String amount;
    /**
     * Colour string that the adapter passes to Color.parseColor; a blank or unparsable value
     * leaves the default colour.
     */
    private String rgbcolor;
    private String idoperador;
    private String margen;
    private String descuento;
    private String name;

    /**
     * Leaves detailDate, idoperador, margen, descuento and name null.
     */
    public HistoricRecharge(String date, String number, String amount, String rgbcolor) {
        this.date = date;
        this.number = number;
        this.amount = amount;
        this.rgbcolor = rgbcolor;
    }

    public HistoricRecharge(String date, String detailDate, String number, String amount, String rgbcolor, String idoperador, String margen, String descuento, String name) {
        this.date = date;
        this.detailDate = detailDate;
        this.number = number;
        this.amount = amount;
        this.rgbcolor = rgbcolor;
        this.idoperador = idoperador;
        this.margen = margen;
        this.descuento = descuento;
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRgbcolor() {
        return rgbcolor;
    }

    public void setRgbcolor(String rgbcolor) {
        this.rgbcolor = rgbcolor;
    }

    public String getIdoperador() {
        return idoperador;
    }

    public void setIdoperador(String idoperador) {
        this.idoperador = idoperador;
    }

    public String getMargen() {
        return margen;
    }

    public void setMargen(String margen) {
        this.margen = margen;
    }

    public String getDescuento() {
        return descuento;
    }

    public void setDescuento(String descuento) {
        this.descuento = descuento;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetailDate() {
        return detailDate;
    }

    public void setDetailDate(String detailDate) {
        this.detailDate = detailDate;
    }

    /**
     * Null fields print inside the quotes, e.g. a four-argument object shows detailDate='null'.
     */
    @Override
    public String toString() {
        return "HistoricRecharge{" +
                "date='" + date + '\'' +
                ", detailDate='" + detailDate + '\'' +
                ", number='" + number + '\'' +
                ", amount='" + amount + '\'' +
                ", rgbcolor='" + rgbcolor + '\'' +
                ", idoperador='" + idoperador + '\'' +
                ", margen='" + margen + '\'' +
                ", descuento='" + descuento + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
