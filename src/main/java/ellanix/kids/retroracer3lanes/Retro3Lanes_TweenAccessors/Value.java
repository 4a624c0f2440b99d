/*
 * Holds one float, starting at 1, for the tween engine to animate.
 */
package ellanix.kids.retroracer3lanes.Retro3Lanes_TweenAccessors;

public class Value {

    private float val = 1;

    public float getValue() {
        return val;
    }

    public void setValue(float newVal) {
        val = newVal;
    }
}
