package com.rensalia.sdtimetasker.As.SDK.Action;

//EventBus：无障碍服务已连接
public class AsconnectBean {
}
