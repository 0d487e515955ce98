package com.solnonex.annotations;

/**
 * Holds one converted value: AnnotationConstants.invokeObjectValueMutator sets it through
 * setObject, and the caller reads it back with getObject.
 */
public class AnnotationObjectHolder
{
    private Object object = null;

    public Object getObject()
    {
        return object;
    }

    public void setObject(Object object)
    {
        this.object = object;
    }
}
