/*
 * Runs two nested parameterized classes through JUnitCore, with TestRunnerFactory as their runner
 * factory. Doubles gives three parameters, so isEven runs three times and passes.
 * HiddenConstructor's only constructor is package-private, and running it is expected to end in a
 * failure that mentions a public constructor instead of a passing test.
 */
package dynamite.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;
import org.junit.runners.Parameterized.UseParametersRunnerFactory;

public class TestRunnerFactoryTest {

    @RunWith(Parameterized.class)
    @UseParametersRunnerFactory(TestRunnerFactory.class)
    public static class Doubles {
        @Parameters
        public static List<Integer> data() {
            return List.of(1, 2, 3);
        }

        private final int n;

        public Doubles(int n) {
            this.n = n;
        }

        @Test
        public void isEven() {
            // 2n is even for every int n, and an overflowing product stays even too, so this can
            // fail only if the runner does not build or run the test.
            assertEquals(0, (2 * n) % 2);
        }
    }

    @RunWith(Parameterized.class)
    @UseParametersRunnerFactory(TestRunnerFactory.class)
    public static class HiddenConstructor {
        @Parameters
        public static List<Integer> data() {
            return List.of(1);
        }

        /**
         * Package-private, so the class has no public constructor and the runner refuses it.
         */
        HiddenConstructor(int n) {
        }

        @Test
        public void runs() {
        }
    }

    /** Each parameter set runs on the factory's runner; a class without a public constructor is refused. */
    @Test
    public void runsEachParameterSet() {
        Result result = JUnitCore.runClasses(Doubles.class);
        assertEquals(3, result.getRunCount());
        assertTrue(result.wasSuccessful());

        Result refused = JUnitCore.runClasses(HiddenConstructor.class);
        // Runs minus failures is zero, so every counted run is a failure and the test body never
        // passed.
        assertEquals(0, refused.getRunCount() - refused.getFailureCount());
        assertTrue(refused.getFailures().get(0).getMessage().contains("exactly one public constructor"));
    }
}
