package utility;

import java.io.Serializable;
import java.util.ArrayList;

public class ArrayQueue implements Serializable {
    private ArrayList theArray = new ArrayList(10);

    private static final int DEFAULT_CAPACITY = 10;

    /**
     * Construct the queue.
     */
    public ArrayQueue() {

    }

    public int size() {
        return theArray.size();
    }

    public boolean isEmpty() {
        return theArray.isEmpty();
    }

    /**
     * Make the queue logically empty.
     */
    public void makeEmpty() {
        theArray.clear();
    }

    /**
     * Remove the least recently inserted item from the queue.
     * Returns null if empty.
     */
    public Object dequeue() {
        // Null also comes back for a stored null item; use isEmpty to tell them apart.
        if (isEmpty())
            return null;
        // Removing index 0 shifts every remaining item, so the cost grows with the queue size.
        return theArray.remove(0);
    }

    /**
     * Get the least recently inserted item in the queue.
     * Does not alter the queue.
     */
    public Object getFront() {
        if (isEmpty())
            return null;
        return theArray.get(0);
    }

    /**
     * Insert a new item into the queue.
     */
    public void enqueue(Object x) {
        theArray.add(x);
    }
    
    public Object getXElement(int index) {
        // An out-of-range index gives null instead of throwing; index 0 is the front.
        if(index <theArray.size() && index >= 0){
            return theArray.get(index);
        }
        return null;
    }
}
