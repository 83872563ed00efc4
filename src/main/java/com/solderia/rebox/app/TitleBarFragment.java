package com.solderia.rebox.app;

/**
 * A V2 fragment that heads a screen with its own title area (the home tabs); it adds nothing to
 * {@link AppFragment} that its subclasses call.
 */
public abstract class TitleBarFragment<A extends AppActivity> extends AppFragment<A> {
}
