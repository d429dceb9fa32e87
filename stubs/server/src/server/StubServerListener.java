/*
 * Starts the server stand-ins (StubServer) once in the test JVM, outside Robolectric's sandbox, before the
 * first test runs. Surefire registers it as a JUnit listener (see pom.xml).
 */
package server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;

public class StubServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StubServer.start(new File(System.getProperty("basedir", ".")));
    }
}
