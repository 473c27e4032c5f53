package belvitec.engVarta.app;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric's runner, except that classes under org.bouncycastle are loaded inside the sandbox too.
 * Robolectric leaves that package to the JVM's own class loader, but the app keeps classes of its own
 * there (org.bouncycastle.jcajce.provider.symmetric.SharedHelpers, CallLogger) that use Android and the app's
 * helpers; loaded outside the sandbox they reach the real android.util.Log and fail.
 * The shared stub backend is started before each test's application: the app reads its address once,
 * when its URLs class loads, whichever test of the sandbox loads it first. The manifest's providers
 * start before the application, as on a phone, and animations are off.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration config = super.createClassLoaderConfig(method);
        try {
            Field packages = InstrumentationConfiguration.class.getDeclaredField("packagesToNotAcquire");
            packages.setAccessible(true);
            Set<String> kept = new HashSet<>((Set<String>) packages.get(config));
            kept.remove("org.bouncycastle.");
            packages.set(config, kept);
            // Robolectric keeps one sandbox per configuration, told apart by the classes not to acquire
            // (the packages don't count): name this runner there so that its sandbox is its own.
            Field classes = InstrumentationConfiguration.class.getDeclaredField("classesToNotAcquire");
            classes.setAccessible(true);
            Set<String> notAcquired = new HashSet<>((Set<String>) classes.get(config));
            notAcquired.add(AppTestRunner.class.getName());
            classes.set(config, notAcquired);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return config;
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.bootstrappedClass(TestBackend.class).getMethod("get").invoke(null);
        // As a phone does, the providers the manifest declares (the libraries' start-up: Firebase's and
        // Facebook's) are created before the application; Robolectric does so only when asked.
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // As on a phone, the app's process is named after its package (Robolectric leaves the name out), so that
        // WorkManager takes it for the app's main process and runs its work (the push worker among it).
        Object app = sandbox.bootstrappedClass(RuntimeEnvironment.class).getMethod("getApplication").invoke(null);
        Object info = app.getClass().getMethod("getApplicationInfo").invoke(app);
        info.getClass().getField("processName").set(info, app.getClass().getMethod("getPackageName").invoke(app));
        // Animations off, as on a phone set up for tests (animator duration scale 0): each frame moves
        // Robolectric's clock on, so a looping animation (the welcome screen's picture carousel) would
        // keep the main looper busy for ever.
        sandbox.getRobolectricClassLoader().loadClass("android.animation.ValueAnimator")
                .getMethod("setDurationScale", float.class).invoke(null, 0f);
    }
}
