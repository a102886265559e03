package com.bratetra.appBase.event;

/**
 * @Description 刷新数据统一
 * 用于删除，修改，。列表页面需要更新数据的
 */
public class _RefreshEvent {


}
