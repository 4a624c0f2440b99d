/*
 * Holds one float, starting at 1, which callers read and overwrite.
 */
package ellanix.kids.retroracer2lanes.Retro2Lanes_TweenAccessors;

public class Value {

    private float val = 1;

    public float getValue() {
        return val;
    }

    public void setValue(float newVal) {
        val = newVal;
    }
}
