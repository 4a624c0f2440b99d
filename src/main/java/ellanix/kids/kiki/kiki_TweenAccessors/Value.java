package ellanix.kids.kiki.kiki_TweenAccessors;

/************************************************************************************
 * This is a helper class.
 * It allows us to set or retrieve a single value.
 ***********************************************************************************/
public class Value {

    // private variables
    private float val = 1;

    // getter/setter
    public float getValue() { return val; }
    /**
     * Starts at 1 until set. Any float is stored as given, with no range check.
     */
    public void setValue(float newVal) { val = newVal; }

}
