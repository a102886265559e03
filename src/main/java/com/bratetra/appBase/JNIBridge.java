package com.bratetra.appBase;

/**
 * Every method is a static native entry point, so calls through an instance still bind to the
 * class, and the native library must export a symbol for each signature.
 */
public class JNIBridge {
    static {
        // The library loads once, when the class is first used, and an UnsatisfiedLinkError from
        // here means the JNI methods can't be called.
        System.loadLibrary("jni_bridge"); // 加载JNI SO库
    }



    /**
     * app和ble握手1
     * @param pOutData 输出数据
     */
    public static native int appKeyExchangeData1(byte[] pOutData);



    /**
     * app和ble握手2
     * @param pInData 输入数据
     * @param pOutData 输出数据
     */
    public static native int appKeyExchangeVerify2(byte[] pInData, byte[] pOutData);


    /**
     * app和ble握手3，校验成功
     */
    public static native void appVerifySuccess();


    /**
     * app和ble握手3，校验失败
     */
    public static native void appVerifyFail();

    /**
     * app和ble通信数据加密
     * @param pInData 输入数据
     * @param nInDataLen 输入数据长度
     * @param pOutData 输出数据
     * @param nOutDataLen 输出数据长度
     */
    public static native int appEncryptBLEData(byte[] pInData, int nInDataLen, byte[] pOutData, int[] nOutDataLen);


    /**
     * app和ble通信数据解密
     * @param pInData 输入数据
     * @param nInDataLen 输入数据长度
     * @param pOutData 输出数据
     * @param nOutDataLen 输出数据长度
     *
     */
    public static native int appDecryptBLEData(byte[] pInData, int nInDataLen, byte[] pOutData, int[] nOutDataLen);


    /**
     * sdk初始化
     */
    public static native int appSDKInit();


    /**
     * sdk清除
     */
    public static native void appUninit();


    /**
     * 设置历史终端秘钥
     * @param pKey 历史终端秘钥
     */
    public static native int appSetHistoryKey(byte[] pKey);



    /**
     * 本地数据加密
     * @param pInData 输入数据
     * @param pOutData 输出数据
     */
    public static native int appOwnerEncryptData(byte[] pInData,int pInDataLen, byte[] pOutData, int[] pOutDataLen);


    /**
     * 本地数据解密
     * @param pInData 输入数据
     * @param pOutData 输出数据
     */
    public static native int appOwnerDecryptData(byte[] pInData,int pInDataLen, byte[] pOutData, int[] pOutDataLen);



    /**
     * 文件本地加密
     * @param pInFile 输入文件路径
     * @param pOutFile 输出文件路径
     */
    public static native int appOwnerEncryptFileLocal(String pInFile, String pOutFile);


    /**
     * 文件本地解密
     * @param pInFile 输入文件路径
     * @param pOutFile 输出文件路径
     */
    public static native int appOwnerDecryptFileLocal(String pInFile, String pOutFile);


    /**
     * 共享文件解密
     * @param pInFile 输入文件路径
     * @param pInOwnerKey 被分享用户的公钥
     * @param pOutFile 输出文件路径
     */
    public static native int appOwnerDecryptSharedFile(String pInFile, byte[] pInOwnerKey, String pOutFile);


    /**
     * 共享文件再次解密
     * @param pInFile 输入文件路径
     * @param pInOwnerKey 被分享用户的公钥
     * @param pOutFile 输出文件路径
     */
    public static native int appOwnerDecryptEncryptSharedFile(String pInFile, byte[] pInOwnerKey, String pOutFile);



    /**
     * 本地加密文件分享加密
     * @param pInFile 输入文件路径
     * @param pOutFile 输出文件路径
     * @param nInUserCount 输入用户数量
     * @param pInUserID 输入用户ID（公钥）
     * @param pInDeviceUUID 输入设备ID
     */
    public static native int appOwnerShareFileEncryptFileEncrypted(String pInFile, String pOutFile, int nInUserCount, byte[][] pInUserID, byte[] pInDeviceUUID);




    /**
     * 本地文件分享加密
     * @param pInFile 输入文件路径
     * @param pOutFile 输出文件路径
     * @param nInUserCount 输入用户数量
     * @param pInUserID 输入用户ID（公钥）
     * @param pInDeviceUUID 输入设备ID
     */
    public static native int appOwnerShareFileEncryptFileLocal(String pInFile, String pOutFile, int nInUserCount, byte[][] pInUserID, byte[] pInDeviceUUID);



    /**
     * 共享文件分享加密
     * @param pInFile 输入文件路径
     * @param pInOwnerKey 被分享用户的公钥
     * @param pOutFile 输出文件路径
     * @param nInUserCount 输入用户数量
     * @param pInUserID 输入用户ID（公钥）
     * @param pInDeviceUUID 输入设备ID
     */
    public static native int appOwnerShareFileEncryptFileShared(String pInFile, byte[] pInOwnerKey, String pOutFile, int nInUserCount, byte[][] pInUserID, byte[] pInDeviceUUID);


    /**
     * 文件类型判断
     * @param pFileName 输入文件名
     */
    public static native int appOwnerFileType(String pFileName);

    /**
     * 共享文件解析，获取共享文件的解密密钥
     * @param pFileName 输入文件名
     * @param pInOwnerKey 被分享用户的公钥
     * @param pOutOwnerSharedKey 输出共享文件密钥
     */
    public static native int appOwnerParseSharedFileKey(String pFileName, byte[] pInOwnerKey, byte[] pOutOwnerSharedKey);


}
