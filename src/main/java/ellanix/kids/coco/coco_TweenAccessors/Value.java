/*
 * Holds one mutable float, starting at 1, that callers read and replace through its getter and
 * setter.
 */
package ellanix.kids.coco.coco_TweenAccessors;

public class Value {
    private float val = 1;

    public float getValue() {
        return val;
    }

    public void setValue(float newVal) {
        val = newVal;
    }
}
