package z0;

/**
 * Play-time state.
 */
public class a_2 {
    /**
     * True once the play-time timing has started.
     */
    public static boolean a;
}
