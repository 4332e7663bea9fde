/*
 * Fixed string resource ids held as compile-time int constants referenced by name.
 */
package app.resources;

/**
 * Resource ids.
 */
public final class StringIds {
    public static final int abc_action_bar_up_description = 2131099689;

    public static final int abc_action_menu_overflow_description = 2131099690;
}
