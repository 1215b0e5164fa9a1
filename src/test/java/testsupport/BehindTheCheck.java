package testsupport;

import java.lang.reflect.Constructor;

/**
 * What a licence-gated job runs after its check, made the way the job makes it: the anonymous
 * listener a gated method creates, with the values it captures.
 */
public final class BehindTheCheck {

    private BehindTheCheck() {
    }

    /** The anonymous {@code type} that {@code owner}'s method {@code method} creates, given the owner and what it captures. */
    public static <T> T listener(Object owner, String method, Class<T> type, Object... captured) throws Exception {
        for (int i = 1; i < 100; i++) {
            Class<?> candidate;
            try {
                candidate = Class.forName(owner.getClass().getName() + "$" + i);
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (type.isAssignableFrom(candidate) && candidate.getEnclosingMethod() != null
                    && candidate.getEnclosingMethod().getName().equals(method)) {
                Constructor<?> constructor = candidate.getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                Object[] args = new Object[captured.length + 1];
                args[0] = owner;
                System.arraycopy(captured, 0, args, 1, captured.length);
                return type.cast(constructor.newInstance(args));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " made in " + method);
    }
}
