/*
 * Declares one string constant, the C2D_MESSAGE permission name, inside a nested permission class.
 */
package jp.cyvazo.north.mj.gg;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="app.bundle.identifier.permission.C2D_MESSAGE";
    }
}
