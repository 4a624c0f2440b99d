package ellanix.kids.retroracer3lanes.Retro3Lanes_GameObjects;

/**
 * The ScrollHandler declares three pipes and hands them out, but never creates or moves any: this
 * game has no pipes.
 */
public class Pipe {
}
