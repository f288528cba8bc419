package dynamite.test;

import org.junit.runner.Runner;
import org.junit.runners.model.InitializationError;
import org.junit.runners.parameterized.BlockJUnit4ClassRunnerWithParameters;
import org.junit.runners.parameterized.TestWithParameters;
import org.junit.runners.parameterized.ParametersRunnerFactory;

public class TestRunnerFactory implements ParametersRunnerFactory {
    @Override
    public Runner createRunnerForTestWithParameters(TestWithParameters test) throws InitializationError {
        // Each parameter set gets its own new BlockJUnit4ClassRunnerWithParameters runner, built from that test.
        return new BlockJUnit4ClassRunnerWithParameters(test);
    }
}
