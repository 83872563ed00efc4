/*
 * Turns a View click into a call on the Listener, passing the integer source id fixed at
 * construction so one Listener can serve several views.
 */
package com.solderia.rebox.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final com.solderia.rebox.generated.callback.OnClickListener.Listener mListener;
    final int mSourceId;
    public OnClickListener(com.solderia.rebox.generated.callback.OnClickListener.Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The id passed is the one given to the constructor, not anything read from the clicked
        // view.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
