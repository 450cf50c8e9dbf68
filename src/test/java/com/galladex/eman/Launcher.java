/*
 * Runs the app for interactive use. main starts a local rental server on a free port and points
 * the JVM's HTTP proxy at it. It then runs the Session test through JUnit, so Robolectric hosts
 * the app. Session launches WelcomeActivity in a Host, reads commands line by line from standard
 * input, hands each one to the Host, and prints the Host's describe() snapshot after most
 * commands. The exit code is 0 only when the session test passed, and each failure's trace is
 * printed before the server stops.
 */
package com.galladex.eman;

import com.galladex.eman.models.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import rentalserver.RentalServer;

/**
 * The start command: starts the rental-server stand-in, then the app under Robolectric (its host
 * here) from its launcher activity, and reads commands from standard input (see README).
 */
public class Launcher {

    public static void main(String[] args) throws Exception {
        // Port 0 lets the server pick any free port, and server.port() reads back the port it
        // chose, so the proxy setting below matches it.
        RentalServer server = RentalServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("robolectric.bindRealServices", "true");
        // runClasses returns only when the session's read loop ends, so the server stays up for
        // the whole interactive run.
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        // Any exception thrown inside run(), such as a bad number given to wait, counts as a
        // failure and gives exit code 1.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void run() throws Exception {
            Host host = new Host();
            host.launch(WelcomeActivity.class);
            System.out.print(host.describe());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                // A limit of 3 keeps everything after the second word as one piece. For example,
                // "type cus_edit two words" gives words[2] = "two words".
                String[] words = line.trim().split("\\s+", 3);
                String command = words[0];
                // arg is the whole rest of the line after the command, so click targets that
                // contain spaces survive; "click marker 39.0862,117.2012" gives arg "marker
                // 39.0862,117.2012". A blank line splits to a single empty word, so command is ""
                // and falls into show.
                String arg = words.length > 1 ? line.trim().substring(command.length()).trim() : "";
                if (command.equals("quit")) {
                    break;
                } else if (command.equals("show") || command.isEmpty()) {
                    // show and a blank line do nothing but let pending work run for 300 ms before
                    // the snapshot printed at the end of the loop.
                    host.settle(300);
                } else if (command.equals("click")) {
                    if (!host.click(arg)) {
                        System.out.println("(nothing shown as " + arg + ")");
                    }
                } else if (command.equals("type") && words.length == 3) {
                    if (!host.type(words[1], words[2])) {
                        System.out.println("(no text field " + words[1] + ")");
                    }
                } else if (command.equals("swipe") && words.length == 3) {
                    if (!host.swipe(words[1], words[2])) {
                        System.out.println("(nothing shown as " + words[1] + ")");
                    }
                } else if (command.equals("restart")) {
                    host.restart();
                } else if (command.equals("push")) {
                    // push with no argument sends an empty JSON object.
                    host.push(arg.isEmpty() ? "{}" : arg);
                } else if (command.equals("install") && !arg.isEmpty()) {
                    host.install(arg);
                    System.out.println("(installed " + arg + ")");
                    // continue skips the snapshot that every other handled command prints after
                    // the if chain.
                    continue;
                } else if (command.equals("back")) {
                    host.back();
                } else if (command.equals("wait")) {
                    // A non-numeric argument makes parseInt throw, which ends the session as a
                    // test failure.
                    host.waitSeconds(arg.isEmpty() ? 1 : Integer.parseInt(arg));
                } else if (command.equals("png") && !arg.isEmpty()) {
                    host.savePng(arg);
                    System.out.println("(saved " + arg + ")");
                } else {
                    System.out.println("commands: show | click <id or text> | type <id> <text> | back"
                            + " | swipe <id> left|right|up|down | wait <seconds> | png <file> | restart"
                            + " | push <extras JSON> | install <package> | quit");
                    continue;
                }
                System.out.print(host.describe());
                // When the Host reports no current activity, the loop stops and the session ends
                // even though more input may follow.
                if (host.current() == null) {
                    break;
                }
            }
        }
    }
}
