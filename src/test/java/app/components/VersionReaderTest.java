/*
 * Checks that VersionReader reports the java.vm.version system property of the running JVM.
 */
package app.components;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionReaderTest {

    @Test
    public void givesTheRuntimeVersion() {
        assertEquals(System.getProperty("java.vm.version"), VersionReader.getVersion());
    }
}
