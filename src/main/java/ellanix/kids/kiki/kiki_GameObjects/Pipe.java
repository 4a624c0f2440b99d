package ellanix.kids.kiki.kiki_GameObjects;

/**
 * Kiki's world has no pipes: the scroll handler declares three and hands them out unset.
 */
public class Pipe {
}
