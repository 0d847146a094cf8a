package users.ntnu.fkh.combineparticles_pkg;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The program's main in a process of its own, started with options and closed as a user does. */
public class StartTest {
  /** Runs StartAndClose with the JVM options and program arguments; it must end by itself. */
  private static String run(String jvmOption, String... args) throws Exception {
    List<String> command = new ArrayList<String>(Arrays.asList(
        System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
        "-cp", System.getProperty("java.class.path"), jvmOption, StartAndClose.class.getName()));
    command.addAll(Arrays.asList(args));
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    if (!process.waitFor(60, TimeUnit.SECONDS)) process.destroyForcibly();
    String output = new String(process.getInputStream().readAllBytes()).trim();
    assertEquals(output, 0, process.exitValue());
    return output;
  }

  @Test public void closingTheWindowEndsTheProgram() throws Exception {
    assertEquals("Metal false", run("-Dscreen=0"));
  }

  @Test public void optionsSetTheLookAndFeelAndAWrongValueLeavesTheDefault() throws Exception {
    assertEquals("Nimbus true", run("-Dscreen=x", "-_lookAndFeel", "Nimbus"));
    assertEquals("Nimbus false", run("-Dscreen=9", "-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows"));
    assertEquals("Metal false", run("-Dscreen=0", "-_decorateWindows", "-_lookAndFeel", "NoSuchLook"));
  }
}
