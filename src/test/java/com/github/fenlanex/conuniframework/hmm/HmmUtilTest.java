/*
 * Tests HmmUtil and KMeansLearnerUtil against the stub Jahmm classes. The fixture is a two-state
 * HMM whose opdfs come from opdfFactory over four 2-D points. The tests drive the command line,
 * model printing, distances and Graphviz output. Each test reads what was written to standard
 * output, or the files that were produced.
 */
package com.github.fenlanex.conuniframework.hmm;

import be.ac.ulg.montefiore.run.jahmm.*;
import be.ac.ulg.montefiore.run.jahmm.apps.cli.AbnormalTerminationException;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class HmmUtilTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * The mean is (1.5, 1.5). Squared deviations sum to 5 on each axis and cross products to 2, so
     * dividing by n-1 = 3 gives the determinant 21/9 that the probability test expects.
     */
    private final List<ObservationVector> data = Arrays.asList(v(0, 0), v(2, 1), v(1, 3), v(3, 2));
    private final Hmm<ObservationVector> hmm = new Hmm<>(2, KMeansLearnerUtil.opdfFactory(data, 2));

    private static ObservationVector v(double... values) {
        return new ObservationVector(values);
    }

    @Before
    public void captureOutput() {
        // JUnit builds a new instance for each test, so each test's out buffer starts empty and
        // holds only that test's output.
        System.setOut(new PrintStream(out));
    }

    @Test
    public void mainWritesItsFiles() throws Exception {
        HmmUtil.main(null);
        for (String file : "init.hmm test.hmm test.seq testOut.hmm testOut2.hmm".split(" ")) {
            // delete() returns false for a missing file, so this checks that main wrote each file
            // in the working directory, and it also removes the file.
            assertTrue(new File(file).delete());
        }
    }

    @Test
    public void cliRunCreatesAndPrintsButRejectsAnUnknownAction() throws Exception {
        File file = dir.newFile();
        HmmUtil.cliRun("create -o " + file + " -n 3 -opdf multi_gaussian -d 2");
        HmmUtil.cliRun("print -i " + file);
        // The stub create gives every state a zero mean of length -d, so -d 2 prints as [0.0,
        // 0.0].
        assertTrue(out.toString().contains("mean=[0.0, 0.0]"));
        assertThrows(AbnormalTerminationException.class, () -> HmmUtil.cliRun("fit -i " + file));
    }

    @Test
    public void opdfFactoryFitsTheDataOrFailsOnTooLittle() {
        // det(covariance) = 21 / 9
        assertEquals(1 / (2 * Math.PI * Math.sqrt(21 / 9.0)), hmm.probability(Arrays.asList(v(1.5, 1.5))), 1e-12);
        assertThrows(RuntimeException.class, () -> KMeansLearnerUtil.opdfFactory(data.subList(0, 1), 2));
        assertThrows(RuntimeException.class, () -> KMeansLearnerUtil.opdfFactory(data, 3));
    }

    @Test
    public void printHmmPrintsTheMostLikelyStates() throws Exception {
        HmmUtil.printHmm(hmm, data);
        // With identical states and 0.5 transitions every score ties, and the strict > comparisons
        // keep state 0.
        assertTrue(out.toString().contains("likelyStateSeq:[0, 0, 0, 0]"));
    }

    @Test
    public void distanceHmmIsZeroForTheSameModelOnly() {
        HmmUtil.distanceHmm(hmm, hmm);
        HmmUtil.distanceHmm(hmm, new Hmm<>(2, KMeansLearnerUtil.opdfFactory(Arrays.asList(v(5, 5), v(7, 6), v(6, 8)), 2)));
        // The regex expects one line per call: exactly 0.0 for identical models, then a distance
        // with a nonzero integer part for the model fitted near (6, 6.3).
        assertTrue(out.toString().matches("0.0\\s+[1-9][0-9]*\\.[0-9]+\\s+"));
    }

    @Test
    public void logHmmWritesTheDotFile() throws Exception {
        File dot = dir.newFile();
        HmmUtil.logHmm(hmm, dot.getPath());
        // The constructor makes every transition 1/2, which %s prints as 0.5.
        assertTrue(new String(Files.readAllBytes(dot.toPath())).contains("0 -> 1 [label=0.5]"));
    }
}
