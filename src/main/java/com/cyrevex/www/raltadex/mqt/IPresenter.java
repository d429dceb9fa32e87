/*
 * Presenter contract for a view type V: attach a view, read it back as IView, and detach it.
 */
package com.cyrevex.www.raltadex.mqt;

public interface IPresenter<V extends IView> {
	public void attachView(V view);
	public IView getIView();
    public void detachView();
}
