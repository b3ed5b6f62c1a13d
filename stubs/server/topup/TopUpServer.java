/*
 * Stand-in for the top-up backend, which can't be had here: it serves the SOAP service
 * UscardMobileWS and the recharge service (newRecharge) from a seed file, keeping recharges,
 * deposits, pending codes and device sessions in memory. SMS messages it "sends" are logged and
 * kept in outbox. Plain JDK; see the README for how to start it.
 *
 *   java stubs/server/topup/TopUpServer.java PORT stubs/server/seed.txt
 */
package topup;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

public class TopUpServer {
    static final String APP_ID_WS = "2";
    static final ZoneOffset MEXICO = ZoneOffset.ofHours(-6);

    /** Thrown by an operation: answered as a SOAP Fault whose faultstring is the code. */
    static class Fault extends Exception {
        Fault(String code) {
            super(code);
        }
    }

    private final HttpServer http;
    private final List<Map<String, String>> accounts = new ArrayList<>();
    private final List<Map<String, String>> denominations = new ArrayList<>();
    private final List<Map<String, String>> discounts = new ArrayList<>();
    private final List<Map<String, String>> banks = new ArrayList<>();
    private final List<Map<String, String>> recharges = new ArrayList<>();
    private final List<Map<String, String>> deposits = new ArrayList<>();
    /** Code waiting to be typed or to arrive by SMS, per number. */
    private final Map<String, String> pendingCodes = new HashMap<>();
    /** The number each device asked to validate last. */
    private final Map<String, String> deviceNumbers = new HashMap<>();
    /** Numbers on which a new user was asked for (getUser with userId 0). */
    private final Set<String> newUserNumbers = new HashSet<>();
    /** idacceso -> {device, idusuario}. */
    private final Map<Integer, String[]> sessions = new LinkedHashMap<>();
    private int lastId = 1000;
    /** Every SMS sent, as "number: text". */
    public final List<String> outbox = new ArrayList<>();

    public TopUpServer(int port, String seedFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            String[] kindAndFields = line.split("\\s+", 2);
            Map<String, String> row = new LinkedHashMap<>();
            for (String field : kindAndFields[1].split("\\|")) {
                String[] kv = field.split("=", 2);
                row.put(kv[0].trim(), kv[1].trim());
            }
            switch (kindAndFields[0]) {
                case "account": accounts.add(row); break;
                case "denomination": denominations.add(row); break;
                case "discount": discounts.add(row); break;
                case "bank": banks.add(row); break;
                default: throw new IOException("Unknown seed line: " + line);
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        TopUpServer server = new TopUpServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("Top-up stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }

    // ----------------------------------------------------------------- SOAP over HTTP

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String response;
        int status = 200;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document request = factory.newDocumentBuilder().parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
            Element body = (Element) request.getElementsByTagNameNS("*", "Body").item(0);
            Element operation = firstElement(body);
            Map<String, Object> params = new HashMap<>();
            for (Element p = firstElement(operation); p != null; p = nextElement(p))
                params.put(p.getLocalName(), firstElement(p) != null ? toMap(p) : isNil(p) ? null : p.getTextContent());
            String device = headerText(request, "deviceId");
            Object result = call(operation.getLocalName(), params, device);
            StringBuilder sb = new StringBuilder();
            if (result instanceof List) {
                for (Object item : (List<?>) result)
                    write(sb, "return", item);
            } else if (result != null) {
                write(sb, "return", result);
            }
            response = "<ns2:" + operation.getLocalName() + "Response xmlns:ns2=\"" + operation.getNamespaceURI() + "\">"
                    + sb + "</ns2:" + operation.getLocalName() + "Response>";
        } catch (Fault fault) {
            status = 500;
            response = "<S:Fault><faultcode>S:Server</faultcode><faultstring>" + escape(fault.getMessage()) + "</faultstring></S:Fault>";
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            response = "<S:Fault><faultcode>S:Server</faultcode><faultstring>00</faultstring></S:Fault>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>"
                + response + "</S:Body></S:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> toMap(Element element) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Element e = firstElement(element); e != null; e = nextElement(e))
            if (firstElement(e) == null && !isNil(e))
                map.put(e.getLocalName(), e.getTextContent());
        return map;
    }

    private static boolean isNil(Element e) {
        return "true".equals(e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"));
    }

    private static String headerText(Document request, String name) {
        Node node = request.getElementsByTagNameNS("*", name).item(0);
        return node == null ? "" : node.getTextContent().trim();
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element)
                return (Element) n;
        return null;
    }

    private static Element nextElement(Node node) {
        for (Node n = node.getNextSibling(); n != null; n = n.getNextSibling())
            if (n instanceof Element)
                return (Element) n;
        return null;
    }

    /** A String is text, a Map one child element per entry, a List one "item" element per entry. */
    private static void write(StringBuilder sb, String name, Object value) {
        sb.append('<').append(name).append('>');
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
                write(sb, (String) entry.getKey(), entry.getValue());
        } else if (value instanceof List) {
            for (Object item : (List<?>) value)
                write(sb, "item", item);
        } else {
            sb.append(escape(String.valueOf(value)));
        }
        sb.append("</").append(name).append('>');
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ----------------------------------------------------------------- operations

    @SuppressWarnings("unchecked")
    private Object call(String operation, Map<String, Object> p, String device) throws Fault {
        String number = (String) p.get("number");
        Map<String, String> usuario = (Map<String, String>) p.get("usuario");
        switch (operation) {
            case "doLogin": return doLogin(device, number, (String) p.get("registerCode"),
                    (String) p.get("numberValidated"), (String) p.get("sourceNumber"));
            case "authenticateCode":
                if (number == null || !String.valueOf(p.get("codeTyped")).equals(pendingCodes.get(number)))
                    throw new Fault("07");
                pendingCodes.remove(number);
                activate(number);
                return logInNumber(device, number);
            case "sendSmsCode": return sendSmsCode(device, (String) p.get("registerCode"));
            case "getUsersByPhone": {
                List<Map<String, Object>> users = new ArrayList<>();
                for (Map<String, String> account : usersOn(number))
                    users.add(userTO(account, null));
                return users;
            }
            case "getUser": return getUser(device, number, Integer.parseInt((String) p.get("userId")),
                    (String) p.get("password"), (String) p.get("code"));
            case "signIn": return signIn(device, (String) p.get("user"), (String) p.get("password"), number);
            case "getRecharges": {
                List<Map<String, String>> list = rechargesOf(account(usuario));
                int limit = p.get("limit") == null ? 0 : Integer.parseInt((String) p.get("limit"));
                return limit > 0 && list.size() > limit ? list.subList(0, limit) : list;
            }
            case "proposeRechargeName": {
                List<Map<String, String>> list = rechargesOf(account(usuario));
                return list.isEmpty() ? "" : list.get(0).get("nombre");
            }
            case "newRecharge": return newRecharge(p);
            case "getActiveBanks": {
                List<Map<String, String>> active = new ArrayList<>();
                for (Map<String, String> bank : banks)
                    if ("Activo".equals(bank.get("estadoBanco")))
                        active.add(bank);
                return active;
            }
            case "doDeposit": return doDeposit(p);
            case "updateProfile": return updateProfile(device, account(usuario), usuario, (String) p.get("registerCode"));
            case "updateUserBalanceMode": {
                Map<String, String> account = account(usuario);
                account.put("descontarEn", usuario.get("descontarEn"));
                return userTO(account, usuario.get("idacceso"));
            }
            case "doLogout":
                sessions.remove(Integer.valueOf((String) p.get("idacceso")));
                return null;
            case "closeSession": {
                String id = (String) p.get("idusuario");
                int before = sessions.size();
                sessions.values().removeIf(s -> s[1].equals(id));
                return "Se cerraron " + (before - sessions.size()) + " sesiones del usuario " + id;
            }
            default: throw new Fault("00");
        }
    }

    private Object doLogin(String device, String number, String registerCode, String numberValidated, String source) throws Fault {
        if (isBlank(number)) {
            Map.Entry<Integer, String[]> session = null;
            for (Map.Entry<Integer, String[]> s : sessions.entrySet())
                if (s.getValue()[0].equals(device))
                    session = s;
            if (session == null)
                throw new Fault("03");
            return userTO(accountById(session.getValue()[1]), String.valueOf(session.getKey()));
        }
        if (!number.matches("\\d{10}"))
            throw new Fault("10");
        if ("true".equals(numberValidated)) {
            if ("SMS".equals(source))
                activate(number);
            return logInNumber(device, number);
        }
        if (isBlank(registerCode))
            throw new Fault("03");
        if (usersOn(number).size() > 1)
            throw new Fault("05");
        sendCode(device, number, registerCode);
        throw new Fault("04");
    }

    /** A validated code, typed or from SMS: accounts waiting for validation on the number are active again. */
    private void activate(String number) {
        for (Map<String, String> account : usersOn(number))
            if ("Validando".equals(account.get("estado")))
                account.put("estado", "Activo");
    }

    /** The number is validated for this device: its user, or a new one, gets a session. */
    private Map<String, Object> logInNumber(String device, String number) throws Fault {
        List<Map<String, String>> users = usersOn(number);
        if (newUserNumbers.remove(number) || users.isEmpty())
            return openSession(device, createAccount(number));
        if (users.size() > 1)
            throw new Fault("05");
        return openSession(device, users.get(0));
    }

    private Object sendSmsCode(String device, String registerCode) throws Fault {
        String number = deviceNumbers.get(device);
        if (number == null)
            throw new Fault("03");
        sendCode(device, number, registerCode);
        List<Map<String, String>> users = usersOn(number);
        if (users.isEmpty())
            return Map.of("telefono", number);
        return userTO(users.get(0), null);
    }

    private Object getUser(String device, String number, int userId, String password, String code) throws Fault {
        if (userId > 0) {
            Map<String, String> account = accountById(String.valueOf(userId));
            if (account == null || !account.get("telefono").equals(number))
                throw new Fault("09");
            if (!account.get("contrasena").equals(password))
                throw new Fault("06");
            return openSession(device, account);
        }
        if (isBlank(number) || isBlank(code))
            throw new Fault("03");
        newUserNumbers.add(number);
        sendCode(device, number, code);
        throw new Fault("04");
    }

    private Object signIn(String device, String user, String password, String number) throws Fault {
        Map<String, String> account = null;
        for (Map<String, String> a : accounts)
            if (a.get("usuario").equals(user))
                account = a;
        if (account == null)
            throw new Fault("09");
        if (!account.get("contrasena").equals(password))
            throw new Fault("06");
        if (number == null || !number.matches("\\d{10}") || !number.equals(account.get("telefono")))
            throw new Fault("10");
        if ("Validando".equals(account.get("estado"))) {
            deviceNumbers.put(device, number);
            throw new Fault("04");
        }
        if ("Inactivo".equals(account.get("estado")))
            throw new Fault("02");
        return openSession(device, account);
    }

    /** The recharge service answers a String holding XML: the result, or errorDesc with the reason. */
    private String newRecharge(Map<String, Object> p) {
        String origin = (String) p.get("telefonoOrigenRecarga");
        String destination = String.valueOf(p.get("telefonoDestinoRecarga"));
        String operator = (String) p.get("idOperador");
        double monto = Double.parseDouble((String) p.get("monto"));
        if (!APP_ID_WS.equals(p.get("idAplicacion")))
            return refusal("Aplicacion no autorizada");
        // The caller is the user with the origin number, the one signed in on this device first.
        Map<String, String> account = null;
        for (String[] s : sessions.values()) {
            Map<String, String> a = accountById(s[1]);
            if (s[0].equals(p.get("idDispositivo")) && a.get("telefono").equals(origin))
                account = a;
        }
        if (account == null && !usersOn(origin).isEmpty())
            account = usersOn(origin).get(0);
        if (account == null)
            return refusal("Usuario no encontrado");
        boolean sold = false;
        for (Map<String, String> d : denominationsOf(account.get("idusuario")))
            sold |= d.get("idoperador").equals(operator) && Double.parseDouble(d.get("recarga")) == monto;
        if (!sold)
            return refusal("Monto no disponible para esta compania");
        if (!destination.matches("\\d{10}"))
            return refusal("Numero de destino invalido");
        if ("saldo_ganancial".equalsIgnoreCase(account.get("descontarEn"))) {
            if (amount(account, "remanente") < monto)
                return refusal("Saldo insuficiente");
            account.put("remanente", String.valueOf(amount(account, "remanente") - monto));
        } else {
            String[] balances = {"saldo", "saldoGanancial", "saldoComisionable"};
            double total = 0;
            for (String b : balances)
                total += amount(account, b);
            if (total < monto)
                return refusal("Saldo insuficiente");
            double rest = monto;
            for (String b : balances) {
                double taken = Math.min(rest, amount(account, b));
                account.put(b, String.valueOf(amount(account, b) - taken));
                rest -= taken;
            }
        }
        boolean first = true;
        for (Map<String, String> r : rechargesOf(account))
            first &= !r.get("numero").equals(destination);
        double descuento = 0;
        for (Map<String, String> d : discountsOf(account.get("idusuario")))
            if (d.get("operador").equals(operator))
                descuento = Double.parseDouble(d.get(first ? "descuentoPrimeraRecarga" : "descuentoOtraRecarga"));
        double margen = monto * descuento / 100;
        Map<String, String> recharge = new LinkedHashMap<>();
        recharge.put("idrecarga", String.valueOf(++lastId));
        recharge.put("idusuario", account.get("idusuario"));
        recharge.put("fecha", LocalDateTime.now(MEXICO).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")) + "-06:00");
        recharge.put("numero", destination);
        recharge.put("nombre", p.get("nombreCliente") == null ? "" : (String) p.get("nombreCliente"));
        recharge.put("operador", operator);
        recharge.put("recarga", String.valueOf(monto));
        recharge.put("descuento", String.valueOf(descuento));
        recharge.put("margen", String.valueOf(margen));
        recharge.put("estadoRecarga", "Exitosa");
        recharge.put("cancelar", "Cancelar");
        recharge.put("rgbColor", "#2E7D32");
        recharges.add(recharge);
        return "<recarga><message>Recarga realizada con exito</message><idrecarga>" + recharge.get("idrecarga")
                + "</idrecarga><margen>" + margen + "</margen><descuento>" + descuento + "</descuento></recarga>";
    }

    private static String refusal(String reason) {
        return "<recarga><errorDesc>" + reason + "</errorDesc></recarga>";
    }

    private String doDeposit(Map<String, Object> p) throws Fault {
        Map<String, String> bank = null;
        for (Map<String, String> b : banks)
            if (b.get("idbanco").equals(p.get("idbanco")) && "Activo".equals(b.get("estadoBanco")))
                bank = b;
        if (bank == null)
            throw new Fault("Error: la cuenta bancaria no esta activa");
        double monto = p.get("monto") == null ? 0 : Double.parseDouble((String) p.get("monto"));
        if (monto <= 0)
            throw new Fault("Error: el monto debe ser mayor a cero");
        LocalDate fecha;
        try {
            fecha = LocalDate.parse(String.valueOf(p.get("fecha")));
        } catch (RuntimeException e) {
            throw new Fault("Error: la fecha debe tener la forma aaaa-mm-dd");
        }
        if (fecha.isAfter(LocalDate.now(MEXICO)))
            throw new Fault("Error: la fecha no puede ser futura");
        if (isBlank((String) p.get("referencia")))
            throw new Fault("Error: falta la referencia");
        Map<String, String> deposit = new LinkedHashMap<>();
        deposit.put("folio", String.valueOf(++lastId));
        deposit.put("idusuario", (String) p.get("idusuario"));
        deposit.put("idbanco", bank.get("idbanco"));
        deposit.put("fecha", fecha.toString());
        deposit.put("monto", String.valueOf(monto));
        deposit.put("referencia", (String) p.get("referencia"));
        deposits.add(deposit);
        return "Deposito registrado con folio " + deposit.get("folio") + " en " + bank.get("nombreBanco");
    }

    private String updateProfile(String device, Map<String, String> account, Map<String, String> usuario, String registerCode) throws Fault {
        if (!isBlank(registerCode))
            sendCode(device, usuario.get("telefono"), registerCode);
        for (String key : new String[]{"nombres", "apellidos", "correo", "telefono"})
            account.put(key, usuario.getOrDefault(key, ""));
        if (isBlank(registerCode))
            return "Su perfil se guardo correctamente";
        account.put("estado", "Validando");
        return "Su perfil se guardo. Valide su nuevo numero con el codigo que le enviamos por SMS";
    }

    // ----------------------------------------------------------------- data

    /** Remembers the number this device validates and its code, and sends the code by SMS. */
    private void sendCode(String device, String number, String code) throws Fault {
        deviceNumbers.put(device, number);
        for (Map<String, String> account : usersOn(number))
            if ("Inactivo".equals(account.get("smsEstado")))
                throw new Fault("08");
        pendingCodes.put(number, code);
        String sms = number + ": plusrecarga code: " + code;
        outbox.add(sms);
        System.out.println("SMS to " + sms);
    }

    private Map<String, Object> openSession(String device, Map<String, String> account) {
        int idacceso = ++lastId;
        sessions.put(idacceso, new String[]{device, account.get("idusuario")});
        return userTO(account, String.valueOf(idacceso));
    }

    private Map<String, String> createAccount(String number) {
        Map<String, String> account = new LinkedHashMap<>();
        String id = String.valueOf(++lastId);
        account.put("idusuario", id);
        account.put("usuario", "usuario" + id);
        account.put("contrasena", "");
        account.put("telefono", number);
        account.put("estado", "Activo");
        account.put("perfil", "Usuario");
        account.put("formapago", "Prepago");
        account.put("smsEstado", "Activo");
        account.put("descontarEn", "saldo");
        for (String balance : new String[]{"saldo", "saldoGanancial", "saldoComisionable", "remanente"})
            account.put(balance, "0");
        account.put("idpais", "MX");
        accounts.add(account);
        // New accounts sell what the seed gives user 0, at the same discounts.
        for (List<Map<String, String>> rows : List.of(denominations, discounts))
            for (Map<String, String> row : new ArrayList<>(rows))
                if ("0".equals(row.get("idusuario"))) {
                    Map<String, String> copy = new LinkedHashMap<>(row);
                    copy.put("idusuario", id);
                    rows.add(copy);
                }
        return account;
    }

    /** The usuarioTO sent to the app: the account without its password, plus its lists. */
    private Map<String, Object> userTO(Map<String, String> account, String idacceso) {
        Map<String, Object> user = new LinkedHashMap<>(account);
        user.remove("contrasena");
        if (idacceso != null)
            user.put("idacceso", idacceso);
        user.put("denominacionList", denominationsOf(account.get("idusuario")));
        user.put("descuentoTiendaList", discountsOf(account.get("idusuario")));
        return user;
    }

    private Map<String, String> account(Map<String, String> usuario) throws Fault {
        Map<String, String> account = usuario == null ? null : accountById(usuario.get("idusuario"));
        if (account == null)
            throw new Fault("09");
        return account;
    }

    private Map<String, String> accountById(String id) {
        for (Map<String, String> a : accounts)
            if (a.get("idusuario").equals(id))
                return a;
        return null;
    }

    private List<Map<String, String>> usersOn(String number) {
        return rowsOf(accounts, "telefono", number);
    }

    private List<Map<String, String>> denominationsOf(String idusuario) {
        return rowsOf(denominations, "idusuario", idusuario);
    }

    private List<Map<String, String>> discountsOf(String idusuario) {
        return rowsOf(discounts, "idusuario", idusuario);
    }

    /** Newest first. */
    private List<Map<String, String>> rechargesOf(Map<String, String> account) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : rowsOf(recharges, "idusuario", account.get("idusuario")))
            list.add(0, r);
        return list;
    }

    private static List<Map<String, String>> rowsOf(List<Map<String, String>> rows, String key, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : rows)
            if (row.get(key) != null && row.get(key).equals(value))
                found.add(row);
        return found;
    }

    private static double amount(Map<String, String> account, String key) {
        return Double.parseDouble(account.get(key));
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
