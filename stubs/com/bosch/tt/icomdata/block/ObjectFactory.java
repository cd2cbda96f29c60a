// Stand-in for the gateway library's object factory; not the real library.
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.lang.reflect.InvocationTargetException;

/**
 * Builds a data block from its template, through the block's constructor that takes that template.
 */
public class ObjectFactory {

    public static <T> T create(Object template, Class<T> blockClass) throws SemanticException {
        if (template == null) {
            throw new SemanticException("no template for " + blockClass.getSimpleName());
        }
        try {
            return blockClass.getConstructor(template.getClass()).newInstance(template);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof SemanticException) {
                throw (SemanticException) e.getCause();
            }
            throw new SemanticException(String.valueOf(e.getCause()));
        } catch (ReflectiveOperationException e) {
            throw new SemanticException(blockClass.getSimpleName() + " cannot be made from "
                    + template.getClass().getSimpleName());
        }
    }
}
