/*
 * Adds nothing to FieldOrnament; it only gives the second ornament stage its own type.
 */
package com.plugin.draw.mylibrary;

/** The second ornament stage: the first ornament lies in the held drawing, the second in the layer. */
public class FieldOrnamentNext extends FieldOrnament {

    public FieldOrnamentNext(int textureHandle) {
        super(textureHandle);
    }
}
