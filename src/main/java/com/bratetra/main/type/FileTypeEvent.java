package com.bratetra.main.type;

public enum FileTypeEvent {
    // 如果传参，需要添加该参数和相应的构造函数
    本地(1),
    安全區(2),
    雲空間(3);

    private int type;

    /**
     * Each constant carries a fixed int that getType returns, 本地 is 1 and 雲空間 is 3.
     */
    FileTypeEvent(int type){
        this.type = type;
    }

    public int getType(){
        return type;
    }


}
