/*
 * Base ViewModel that carries shared paging values and observable State fields for screens. It can
 * be added as a lifecycle observer, but it overrides none of the observer callbacks.
 */
package com.bratetra.common.base;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.state.State;

public class BaseViewModel extends ViewModel implements DefaultLifecycleObserver {
    public static final int START_PAGE = 1;
    /**
     * Paging starts at START_PAGE, so pages are 1-based and a reset means setting page back to 1.
     * pageSize asks for 20 items per request.
     */
    public int page = START_PAGE;
    public int pageSize = 20;

    public State<String> demoPicUrl = new State<>("https://tse1-mm.cn.bing.net/th/id/OIP-C.g5M-iZUiocFCi9YAzojtRAAAAA?rs=1&pid=ImgDetMain&cb=idpwebpc2");
    public State<String> demoPicUrl1 = new State<>("https://picx.zhimg.com/v2-d6f44389971daab7e688e5b37046e4e4_720w.jpg?source=172ae18b");
    /**
     * Starts true, so a screen counts as having no data until something sets this to false.
     */
    public State<Boolean> noDatas = new State<>(true);
    public State<Boolean> agree = new State<>(false);// 同意协议

    public State<Boolean> mRefreshViewDefault = new State<>(true);
    public State<Boolean> mEnableLoadMore = new State<>(true);

    /**
     * Each helper writes into the State passed in, not into a field of this class, so any State
     * can be set through these calls.
     */
    public void initTempInt(State<Integer> ruleInt, int number) {
        ruleInt.set(number);
    }

    public void initTempBool(State<Boolean> ruleBool, boolean bool) {
        ruleBool.set(bool);
    }

    public void initTempString(State<String> ruleString, String string) {
        ruleString.set(string);
    }
}
