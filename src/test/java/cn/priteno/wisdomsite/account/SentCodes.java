package cn.priteno.wisdomsite.account;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.rules.ExternalResource;

/** The login codes the stand-in server prints while a test runs (the console is copied, not taken). */
final class SentCodes extends ExternalResource {

    private PrintStream out;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    @Override
    protected void before() {
        out = System.out;
        System.setOut(new PrintStream(new Tee(out, log), true));
    }

    @Override
    protected void after() {
        System.setOut(out);
    }

    /** Every code sent to the phone during the test, oldest first. */
    List<String> to(String phone) {
        Matcher m = Pattern.compile("sms code for " + phone + ": (\\d+)").matcher(log.toString());
        List<String> codes = new ArrayList<>();
        while (m.find()) {
            codes.add(m.group(1));
        }
        return codes;
    }

    /** The newest code sent to the phone, or null. */
    String last(String phone) {
        List<String> codes = to(phone);
        return codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }

    /** Copies what is printed to the console into the test's log as well. */
    private static final class Tee extends OutputStream {
        private final OutputStream a;
        private final OutputStream b;

        Tee(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public synchronized void write(int c) throws IOException {
            a.write(c);
            b.write(c);
        }

        @Override
        public synchronized void write(byte[] buf, int off, int len) throws IOException {
            a.write(buf, off, len);
            b.write(buf, off, len);
        }
    }
}
