/*
 * Holds one mutable float, starting at 1, behind a getter and setter.
 */
package ellanix.kids.tico.Tico_TweenAccessors;

public class Value {

    private float val = 1f;

    public float getValue() {
        return val;
    }

    public void setValue(float newVal) {
        this.val = newVal;
    }
}
