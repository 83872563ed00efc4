/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.solderia.rebox.module.personalcenter.http.api;

public class TestMemberApiCommonValue {
}
