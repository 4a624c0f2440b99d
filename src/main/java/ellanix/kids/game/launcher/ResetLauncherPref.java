/*
 * Declares an empty class with no fields or methods.
 */
package ellanix.kids.game.launcher;

public class ResetLauncherPref {
}
