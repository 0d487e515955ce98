/*
 * Orders keyboard focus by a caller-supplied Vector of components instead of their layout. Each
 * lookup finds the current component's index, steps one place forward or backward, wraps around at
 * either end, and calls itself again while the component it lands on is disabled. The Vector is
 * the only state; it can be replaced through the setter, and later lookups use the new order. For
 * example, with [a, b, c] and b disabled, the component after a is c, and the component after c is
 * a.
 */
package com.solnonex.components;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Vector;

public class GalFocusTraversalPolicyAdapter extends FocusTraversalPolicy {

    /**
     * Must hold Component objects and must not be empty, because firstElement and lastElement
     * throw on an empty Vector. Every lookup keeps recursing until it reaches an enabled
     * component, so at least one must be enabled.
     */
    private Vector componentOrderVector = null;
    
    public GalFocusTraversalPolicyAdapter(Vector theVector) {
        componentOrderVector = theVector;
    }
    
    public Vector getComponentOrderVector() {
        return componentOrderVector;
    }
    
    public void setComponentOrderVector(Vector theVector) {
         componentOrderVector = theVector;
    }
    
    /** @inheritDoc
     */
    public Component getComponentAfter(Container aContainer, Component aComponent) {
        // A component that is not in the Vector gives index -1, so the next index is 0 and the
        // search starts from the first element.
        int indexOfCurrentComponent = componentOrderVector.indexOf(aComponent);
        
        // The last element wraps around to the first.
        if (indexOfCurrentComponent == componentOrderVector.size() - 1) {
            // Start at the beginning
            if (!((Component) componentOrderVector.firstElement()).isEnabled()) {
                return getComponentAfter(
					aContainer, (Component) componentOrderVector.firstElement());
            } else {
                return (Component) componentOrderVector.firstElement();
            }
        } else {
            // A disabled neighbour is skipped by asking for the component after it.
            if (!((Component) componentOrderVector.get(indexOfCurrentComponent + 1)).isEnabled()) {
                return getComponentAfter(
					aContainer, (Component) componentOrderVector.get(indexOfCurrentComponent + 1));
            } else {
                return (Component) componentOrderVector.get(indexOfCurrentComponent + 1);
            }
        }
    }

    /** @inheritDoc
     */
    public Component getComponentBefore(Container aContainer, Component aComponent) {
        int indexOfCurrentComponent = componentOrderVector.indexOf(aComponent);
        
        // The first element wraps around to the last, mirroring getComponentAfter.
        if (indexOfCurrentComponent == 0) {
            // Wrap around to the end
            if (!((Component) componentOrderVector.lastElement()).isEnabled()) {
                return getComponentBefore(aContainer, (Component) componentOrderVector.lastElement());
            } else {
                return (Component) componentOrderVector.lastElement();
            }
        } else {
            // A component that is not in the Vector gives index -1, so this asks for index -2, and
            // Vector.get throws.
            if (!((Component) componentOrderVector.get(indexOfCurrentComponent - 1)).isEnabled()) {
                return getComponentBefore(aContainer, 
											(Component) componentOrderVector.get(indexOfCurrentComponent - 1));
            } else {
                return (Component) componentOrderVector.get(indexOfCurrentComponent - 1);
            }
        }
    }
    
    /** @inheritDoc
     */
    public Component getFirstComponent(Container aContainer) {
        // The first enabled component is found by searching forward from element 0.
        if (!((Component) componentOrderVector.firstElement()).isEnabled()) {
            return getComponentAfter(aContainer, (Component) componentOrderVector.firstElement());
        } else {
            return (Component) componentOrderVector.firstElement();
        }
    }
    
    /** @inheritDoc
     */
    public Component getLastComponent(Container aContainer) {
        // The last enabled component is found by searching backward from the last element.
        if (!((Component) componentOrderVector.lastElement()).isEnabled()) {
            return getComponentBefore(aContainer, (Component) componentOrderVector.lastElement());
        } else {
            return (Component) componentOrderVector.lastElement();
        }
    }
    
    /** @inheritDoc
     */
    public Component getDefaultComponent(Container aContainer) {
        // Initial focus goes to the same component as getFirstComponent.
        if (!((Component) componentOrderVector.firstElement()).isEnabled()) {
            return getComponentAfter(aContainer, (Component) componentOrderVector.firstElement());
        } else {
            return (Component) componentOrderVector.firstElement();
        }
    }

}
