package com.cyrevex.www.raltadex.base;

import com.cyrevex.www.raltadex.mqt.IModel;
import com.cyrevex.www.raltadex.mqt.IPresenter;
import com.cyrevex.www.raltadex.mqt.IView;

/**
 * Presenter of an MVP screen: it holds its view between attachView and detachView and its model
 * from loadModel, made when the presenter is built.
 */
public abstract class BasePresenter<M extends IModel, V extends IView> implements IPresenter<V> {

    private V iView;
    private M iModel;

    public BasePresenter() {
        iModel = loadModel();
    }

    public abstract M loadModel();

    @Override
    public void attachView(V view) {
        this.iView = view;
    }

    /**
     * The attached view, null before attachView and after detachView.
     */
    @Override
    public V getIView() {
        return iView;
    }

    public M getiModel() {
        return iModel;
    }

    @Override
    public void detachView() {
        this.iView = null;
    }
}
