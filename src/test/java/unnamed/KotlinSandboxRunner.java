/*
 * Extends Robolectric's runner so that, for each test method, the sandbox's class-loading config
 * is rebuilt from the default with Kotlin's coroutine classes moved into the sandbox.
 */
package unnamed;

import org.junit.runners.model.FrameworkMethod;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric's runner whose sandbox loads the kotlin.coroutines stand-in too, as it names the project's ExecutionContext. */
public class KotlinSandboxRunner extends RobolectricTestRunner {
    public KotlinSandboxRunner(Class<?> test) throws Exception {
        super(test);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder config = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        // Without removing "kotlin." from packagesToNotAcquire, the parent loader would supply
        // those classes, and adding kotlin.coroutines. makes the sandbox load and instrument them
        // itself.
        config.packagesToNotAcquire.remove("kotlin.");
        config.addInstrumentedPackage("kotlin.coroutines.");
        return config.build();
    }
}
