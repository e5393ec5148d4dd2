/*
 * Runs a computation on the display thread with syncCall, blocking the caller until the result
 * comes back.
 */
package norterex;

import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.Nullable;

public final class DisplayExecutor {
    public static Object compute(Computation computation, @Nullable ExecutionContext context) {
        return Display.getDefault().syncCall(computation::compute);
    }
}
