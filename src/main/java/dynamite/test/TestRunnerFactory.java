package dynamite.test;

import o0ooO0o0.o000O0Oo_2;
import dynamite.test.oO000Oo0;
import dynamite.test.ooOOOOoo;

import org.junit.runners.model.InitializationError;
import org.junit.runners.parameterized.ParametersRunnerFactory;

public class TestRunnerFactory implements ParametersRunnerFactory {
    @Override
    public o000O0Oo_2 createRunnerForTestWithParameters(oO000Oo0 test) throws InitializationError {
        // Each parameter set gets its own new ooOOOOoo runner, built from that test.
        return new ooOOOOoo(test);
    }
}
