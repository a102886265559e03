/*
 * App-wide observable state held in a ViewModel that can also observe a lifecycle: a counter, a
 * server flag, a language code and the current BLE device, which starts as null.
 */
package com.bratetra.appBase.base;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.state.State;
import com.bratetra.ble.EDevice;

public class AppViewModel extends ViewModel implements DefaultLifecycleObserver {

    public State<Integer> num = new State<>(1);
    public State<Boolean> isServer = new State<>(false);
    //语言
    public State<Integer> language = new State<>(1);
    public MutableLiveData<EDevice> eDevice = new MutableLiveData<>(null);




}
