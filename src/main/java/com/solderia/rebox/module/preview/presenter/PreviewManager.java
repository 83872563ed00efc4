/*
 * Declares PreviewManager with no fields and no methods beyond the default constructor.
 */
package com.solderia.rebox.module.preview.presenter;

public class PreviewManager {
}
