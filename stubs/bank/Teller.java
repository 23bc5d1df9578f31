/*
 * Stand-in for the bank's host behind the servers of Bank.java: a small bank kept in memory,
 * seeded from the data file (stubs/bank.txt), that reads each decrypted request text and answers
 * it. Nothing it does is kept after it stops.
 *
 * A request text is '$'-separated fields, then a '#'-separated tail that belongs to its kind.
 * Where the app's binding of a field is not fixed, the teller finds it by what it holds:
 *   session key  the field of 32 (or 48) hex characters;
 *   login        the field that is the user's login name, and the password after it;
 *   card         the first field of 16 digits, then expiry, pin and PIN2 (type 15 carries no
 *                card: it confirms the type-14 inquiry sent under the same session key).
 * Replies: "status" kinds  message$description$1$data...$  or  $$<code>$  (code 2: log in again);
 *          card kinds      trace$0$data...$                or  trace$<code>$  (code >= 100).
 */
package bank;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

class Teller {

    /**
     * An account or a card: number, IBAN or PIN2, holder, balance, the account type (an index of
     * the app's account types) or the card's account, and its statement rows.
     */
    static class Account {
        String number;
        String iban;
        String pin;
        String holder;
        long balance;
        boolean own;
        String type;
        String account;
        Vector rows = new Vector();
    }

    /** A transfer asked about (types 6, 8, 32, 14) and not yet confirmed. */
    static class Transfer {
        Account from;
        Account to;
        long amount;
        String ref;
    }

    /** A reply before the bank's servers wrap it: reply type, text and the request's session key. */
    static class Reply {
        int type;
        String text;
        byte[] key;
    }

    BigInteger modulus;
    BigInteger exponent;

    private String login;
    private String password;
    private boolean mustChange;
    private String credential;
    private int minutes;
    private String status;
    private String name;
    private long sessionEnd;

    private final Hashtable accounts = new Hashtable();
    private final Vector ownAccounts = new Vector();
    private final Hashtable cards = new Hashtable();
    private final Vector ownCards = new Vector();
    private final Vector payees = new Vector();
    private final Hashtable bills = new Hashtable();
    private final Hashtable paid = new Hashtable();
    private final Hashtable operators = new Hashtable();
    private final Hashtable errors = new Hashtable();

    private final Hashtable pending = new Hashtable();
    private final Hashtable settled = new Hashtable();
    private long trace = 100000;
    private final Random random = new Random();

    Teller(String file) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            if (f[0].equals("modulus")) {
                modulus = new BigInteger(f[1], 16);
            } else if (f[0].equals("privateExponent")) {
                exponent = new BigInteger(f[1], 16);
            } else if (f[0].equals("user")) {
                login = f[1];
                password = f[2];
                mustChange = f[3].equals("1");
                credential = f[4];
                minutes = Integer.parseInt(f[5]);
                status = f[6];
                name = f[7];
            } else if (f[0].equals("account")) {
                Account a = new Account();
                a.number = f[1];
                a.iban = f[2];
                a.holder = f[3];
                a.balance = Long.parseLong(f[4]);
                a.own = f[5].equals("1");
                a.type = f[6];
                accounts.put(a.number, a);
                if (a.own) {
                    ownAccounts.addElement(a);
                }
            } else if (f[0].equals("card")) {
                Account c = new Account();
                c.number = f[1];
                c.pin = f[2];
                c.holder = f[3];
                c.balance = Long.parseLong(f[4]);
                c.own = !c.pin.equals("-");
                c.account = f[5];
                cards.put(c.number, c);
                if (c.own) {
                    ownCards.addElement(c);
                }
            } else if (f[0].equals("payee")) {
                payees.addElement(f);
            } else if (f[0].equals("bill")) {
                bills.put(f[1], f);
            } else if (f[0].equals("operator")) {
                operators.put(f[1], f);
            } else if (f[0].equals("statement")) {
                // the rows end at the balance of the account line: earlier ones give it back
                Account a = (Account) (accounts.containsKey(f[1]) ? accounts.get(f[1]) : cards.get(f[1]));
                for (int i = 0; i < a.rows.size(); i++) {
                    String[] row = (String[]) a.rows.elementAt(i);
                    row[3] = String.valueOf(Long.parseLong(row[3]) - Long.parseLong(f[4]));
                }
                a.rows.addElement(new String[] {f[2], f[3], f[4], String.valueOf(a.balance)});
            } else if (f[0].equals("error")) {
                errors.put(f[1], f[2]);
            }
        }
        in.close();
    }

    synchronized Reply answer(int kind, String text) {
        int hash = text.indexOf('#');
        Vector head = split(hash < 0 ? text : text.substring(0, hash), '$');
        Vector tail = hash < 0 ? new Vector() : split(text.substring(hash + 1) + "#", '#');
        Reply r = new Reply();
        r.type = kind;
        String keyText = findKey(head, tail);
        if (keyText == null) {
            return null;
        }
        r.key = hex(keyText);
        boolean cardKind = kind == 14 || kind == 15 || kind == 16 || kind == 17 || kind == 18
                || kind == 19 || kind == 29 || kind == 30 || kind == 31;
        if (kind == 0) {
            r.text = login(head);
        } else if (cardKind) {
            r.text = card(kind, head, tail, keyText);
        } else if (System.currentTimeMillis() > sessionEnd) {
            r.text = fail("session");
        } else {
            sessionEnd = System.currentTimeMillis() + minutes * 60000L;
            r.text = service(kind, head, tail, keyText);
        }
        if (kind == 6 || kind == 32 || kind == 23 || kind == 25) {
            r.type = kind == 23 || kind == 25 ? 8 : kind;
        } else if (kind == 24) {
            r.type = 7;
        }
        return r;
    }

    /** Type 0: the login name, and the password in one of the fields after it. */
    private String login(Vector head) {
        int i = head.indexOf(login);
        if (i < 0 || head.subList(i + 1, head.size()).indexOf(password) < 0) {
            return fail("password");
        }
        sessionEnd = System.currentTimeMillis() + minutes * 60000L;
        String token = "T" + (100000 + random.nextInt(900000));
        return "$" + token + "$1$" + (mustChange ? "0" : "1") + "$" + minutes + "$" + status + "$" + name + "$";
    }

    /** The "status" kinds, after login. */
    private String service(int kind, Vector head, Vector tail, String keyText) {
        switch (kind) {
        case 1: // new login password: #pin#password (the pin is not asked at the first change)
            if (!mustChange && !arg(tail, 0).equals(password)) {
                return fail("password");
            }
            if (arg(tail, 1).length() < 5) {
                return fail("request");
            }
            password = arg(tail, 1);
            mustChange = false;
            return ok("");
        case 21: // second credential: #current#new
            if (!arg(tail, 0).equals(credential) || arg(tail, 1).length() == 0) {
                return fail("credential");
            }
            credential = arg(tail, 1);
            return ok("");
        case 4: { // account: #number#flag#; flag 0 adds it (8 fields), else a refresh (3 fields)
            if (arg(tail, 0).length() == 0 || arg(tail, 0).equals("null")) {
                StringBuffer all = new StringBuffer();
                for (int i = 0; i < ownAccounts.size(); i++) {
                    all.append(entry((Account) ownAccounts.elementAt(i)));
                }
                return ok(all.toString());
            }
            Account a = own(arg(tail, 0));
            if (a == null) {
                return fail("account");
            }
            if (arg(tail, 1).equals("0")) {
                return ok(entry(a));
            }
            return ok(a.number + "$" + a.balance + "$" + a.balance + "$");
        }
        case 2: { // the cards of an account: #account
            Account a = own(arg(tail, 0));
            if (a == null) {
                return fail("account");
            }
            StringBuffer list = new StringBuffer();
            for (int i = 0; i < ownCards.size(); i++) {
                Account c = (Account) ownCards.elementAt(i);
                if (c.account.equals(a.number)) {
                    list.append(c.number).append('$');
                }
            }
            return ok(list.toString());
        }
        case 5: { // a request for one of the user's cards: #card
            Account c = (Account) cards.get(arg(tail, 0));
            if (c == null || !c.own) {
                return fail("card");
            }
            return ok("");
        }
        case 6:
        case 32:
        case 23:
        case 25: { // transfer inquiry: #from#to#amount#...; the answer names the destination
            Account from = own(arg(tail, 0));
            Account to = find(arg(tail, 1));
            long amount = amount(arg(tail, 2));
            if (from == null || to == null || to == from) {
                return fail("account");
            }
            if (amount <= 0) {
                return fail("request");
            }
            if (amount > from.balance) {
                return fail("funds");
            }
            Transfer t = new Transfer();
            t.from = from;
            t.to = to;
            t.amount = amount;
            t.ref = String.valueOf(++trace);
            pending.put(keyText, t);
            return ok(t.ref + " " + to.holder + "$");
        }
        case 7:
        case 24:
        case 26: { // transfer confirmed: same record and key as the inquiry, or its reference
            Transfer t = (Transfer) pending.remove(keyText);
            for (Enumeration e = pending.keys(); t == null && e.hasMoreElements();) {
                Object k = e.nextElement();
                if (tail.contains(((Transfer) pending.get(k)).ref)) {
                    t = (Transfer) pending.remove(k);
                }
            }
            if (t == null) {
                return fail("request");
            }
            if (t.amount > t.from.balance) {
                return fail("funds");
            }
            // an IBAN transfer is answered with the date it was registered on (the app labels it a
            // date and follows it up by it), an account transfer with its trace number
            String no = move(t, "Transfer");
            String ref = kind == 26 ? today() : no;
            settled.put(ref, t);
            return ok(ref + "$");
        }
        case 9: { // statement: index$date$description$amount$balance$ per row
            Account a = named(head, tail);
            StringBuffer rows = new StringBuffer();
            for (int i = 0; i < a.rows.size(); i++) {
                String[] row = (String[]) a.rows.elementAt(i);
                rows.append(i + 1).append('$').append(row[0]).append('$').append(row[1]).append('$')
                        .append(row[2]).append('$').append(row[3]).append('$');
            }
            return ok(rows.toString());
        }
        case 10: { // payees: id$title$reference$status$account$branch$holder$
            StringBuffer list = new StringBuffer();
            for (int i = 0; i < payees.size(); i++) {
                String[] p = (String[]) payees.elementAt(i);
                list.append(p[1]).append('$').append(p[2]).append('$').append(p[3]).append("$1$")
                        .append(p[3]).append('$').append(p[4]).append('$').append(p[5]).append('$');
            }
            return ok(list.toString());
        }
        case 11: { // balance: account$balance$
            Account a = named(head, tail);
            return ok(a.number + "$" + a.balance + "$");
        }
        case 12: { // bill inquiry: #bill id; a bill due is told as text in the status field
            String[] bill = (String[]) bills.get(arg(tail, 0));
            if (bill == null || paid.containsKey(bill[1])) {
                return ok("");
            }
            return "$$" + bill[4] + " " + bill[3] + "$";
        }
        case 13:
        case 22: // cheque services: #account#...; 22 also carries an amount
            if (own(arg(tail, 0)) == null) {
                return fail("account");
            }
            if (kind == 22 && amount(arg(tail, 2)) <= 0) {
                return fail("request");
            }
            return ok("");
        case 20: // follow-up of a transfer: #destination#trace#record id#
            if (!settled.containsKey(arg(tail, 1))) {
                return fail("request");
            }
            return ok(code("done") + "$" + arg(tail, 2) + "$");
        default:
            return ok("");
        }
    }

    /** The card kinds: the card, its PIN2, then the work. */
    private String card(int kind, Vector head, Vector tail, String keyText) {
        String today = today();
        if (kind == 15) { // card-to-card confirmed: no card in it, the inquiry's key names it
            Transfer t = (Transfer) pending.remove(keyText);
            if (t == null) {
                return failCard("cardrequest");
            }
            if (t.amount > t.from.balance) {
                return failCard("cardfunds");
            }
            String no = move(t, "Card transfer");
            return okCard(no + "$" + t.to.holder + "$" + today + "$" + t.amount + "$$");
        }
        int i = 0;
        while (i < head.size() && !((String) head.elementAt(i)).matches("[0-9]{16}")) {
            i++;
        }
        Account c = i < head.size() ? (Account) cards.get(head.elementAt(i)) : null;
        if (c == null || !c.own) {
            return failCard("card");
        }
        if (i + 3 >= head.size() || !head.elementAt(i + 3).equals(c.pin)) {
            return failCard("pin");
        }
        switch (kind) {
        case 14: { // card-to-card inquiry: #card#amount; the answer names the holder, then the
                   // source card's balance
            Account to = (Account) cards.get(arg(tail, 0));
            long amount = amount(arg(tail, 1));
            if (to == null || to == c) {
                return failCard("card");
            }
            if (amount <= 0) {
                return failCard("amount");
            }
            if (amount > c.balance) {
                return failCard("cardfunds");
            }
            Transfer t = new Transfer();
            t.from = c;
            t.to = to;
            t.amount = amount;
            pending.put(keyText, t);
            return okCard(to.number + "$" + to.holder + "$" + c.balance + "$$");
        }
        case 16: // card balance
            return okCard(c.balance + "$$");
        case 31: { // mini statement: kind$date$amount$ per row (kind 1 debit, 2 credit), then
                   // balance$ and one more field
            StringBuffer rows = new StringBuffer();
            for (int j = 0; j < c.rows.size(); j++) {
                String[] row = (String[]) c.rows.elementAt(j);
                boolean debit = row[2].startsWith("-");
                rows.append(debit ? "1" : "2").append('$').append(row[0]).append('$')
                        .append(debit ? row[2].substring(1) : row[2]).append('$');
            }
            return okCard(rows + String.valueOf(c.balance) + "$$");
        }
        case 17: { // bill: #bill id#payment id
            String[] bill = (String[]) bills.get(arg(tail, 0));
            if (bill == null || !bill[2].equals(arg(tail, 1)) || paid.containsKey(bill[1])) {
                return failCard("bill");
            }
            long amount = Long.parseLong(bill[3]);
            if (amount > c.balance) {
                return failCard("cardfunds");
            }
            debit(c, amount, "Bill " + bill[4]);
            paid.put(bill[1], today);
            return okCard(String.valueOf(++trace) + "$" + bill[4] + "$" + today + "$" + amount + "$$");
        }
        default: { // top-up (18, 19, 29, 30): the tail names one of the operator's amounts
            String[] op = (String[]) operators.get(String.valueOf(kind));
            long amount = 0;
            for (int j = 0; op != null && amount == 0 && j < tail.size(); j++) {
                String v = (String) tail.elementAt(j);
                if (v.length() > 0 && ("," + op[3] + ",").indexOf("," + v + ",") >= 0) {
                    amount = Long.parseLong(v);
                }
            }
            if (amount == 0) {
                return failCard("amount");
            }
            if (amount > c.balance) {
                return failCard("cardfunds");
            }
            debit(c, amount, "Top-up " + op[2]);
            String pin = String.valueOf(1000000 + random.nextInt(9000000))
                    + String.valueOf(100000 + random.nextInt(900000));
            return okCard(pin + "$" + op[2] + "$" + today + "$" + amount + "$$");
        }
        }
    }

    private String move(Transfer t, String what) {
        String no = String.valueOf(++trace);
        debit(t.from, t.amount, what + " " + no);
        t.to.balance += t.amount;
        t.to.rows.addElement(new String[] {today(), what + " " + no, String.valueOf(t.amount),
                String.valueOf(t.to.balance)});
        return no;
    }

    private void debit(Account a, long amount, String what) {
        a.balance -= amount;
        a.rows.addElement(new String[] {today(), what, String.valueOf(-amount), String.valueOf(a.balance)});
    }

    /** An account of the list: number$balance$available$type$1 (confirmed)$0 (not pending)$currency$date$. */
    private String entry(Account a) {
        return a.number + "$" + a.balance + "$" + a.balance + "$" + a.type + "$1$0$364$" + today() + "$";
    }

    private Account own(String number) {
        Account a = (Account) accounts.get(number);
        return a != null && a.own ? a : null;
    }

    /** An account by number or IBAN (with or without "IR"). */
    private Account find(String number) {
        for (Enumeration e = accounts.elements(); e.hasMoreElements();) {
            Account a = (Account) e.nextElement();
            if (a.number.equals(number) || a.iban.equals(number) || a.iban.equals("IR" + number)) {
                return a;
            }
        }
        return null;
    }

    /** The user's account that the request names, else the first. */
    private Account named(Vector head, Vector tail) {
        for (int i = 0; i < tail.size(); i++) {
            if (own((String) tail.elementAt(i)) != null) {
                return own((String) tail.elementAt(i));
            }
        }
        for (int i = 0; i < head.size(); i++) {
            if (own((String) head.elementAt(i)) != null) {
                return own((String) head.elementAt(i));
            }
        }
        return (Account) ownAccounts.elementAt(0);
    }

    /** The exchange a request kind is part of: a transfer's inquiry and its confirm are one. */
    static String exchange(int kind) {
        switch (kind) {
        case 6: case 32: case 23: case 25: case 7: case 24: case 26:
            return "transfer";
        case 14: case 15:
            return "card transfer";
        default:
            return String.valueOf(kind);
        }
    }

    private static String findKey(Vector head, Vector tail) {
        Vector all = new Vector(head);
        all.addAll(tail);
        for (int i = 0; i < all.size(); i++) {
            String f = (String) all.elementAt(i);
            if ((f.length() == 32 || f.length() == 48) && f.matches("[0-9a-fA-F]+")) {
                return f;
            }
        }
        return null;
    }

    private static long amount(String s) {
        try {
            return Long.parseLong(s.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String arg(Vector tail, int i) {
        return i < tail.size() ? (String) tail.elementAt(i) : "";
    }

    /** Pieces before each separator; text after the last one is dropped (as the app splits). */
    static Vector split(String s, char sep) {
        Vector v = new Vector();
        int p;
        while ((p = s.indexOf(sep)) >= 0) {
            v.addElement(s.substring(0, p));
            s = s.substring(p + 1);
        }
        return v;
    }

    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date());
    }

    private String code(String name) {
        return (String) errors.get(name);
    }

    private static String ok(String data) {
        return "$$1$" + data;
    }

    private String fail(String name) {
        return "$$" + code(name) + "$";
    }

    private String okCard(String data) {
        return (++trace) + "$0$" + data;
    }

    private String failCard(String name) {
        return (++trace) + "$" + code(name) + "$";
    }
}
