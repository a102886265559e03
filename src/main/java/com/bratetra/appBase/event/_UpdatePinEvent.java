package com.bratetra.appBase.event;

/**
 * @Description 更新Pin
 */
public class _UpdatePinEvent {


}
