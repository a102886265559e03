/*
 * Runs the native SDK bridge end to end on Android and logs each native return code to logcat
 * under one tag; it asserts nothing. runAllTests runs the steps in a fixed order: SDK init, the
 * three-step BLE handshake, the history-key step, in-memory data encrypt and decrypt, and last,
 * file encrypt and decrypt in a given directory. The steps share no Java state. Each one only
 * calls the static bridge methods. An exception from any step skips the steps after it and is
 * logged once by runAllTests.
 */
package com.bratetra.appBase;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;

public class SDKTest {

    /**
     * Every log line in this class uses this tag, so filtering logcat on it shows the whole test
     * run.
     */
    private static final String TAG = "====Owner SDK Test====";

    private static final byte[] myKeyID = {(byte) 0x01, (byte) 0x23, (byte) 0x45, (byte) 0x67, (byte) 0x89, 
        (byte) 0xab, (byte) 0xcd, (byte) 0xef, (byte) 0xfe, (byte) 0xdc, (byte) 0xba, (byte) 0x98,
        (byte) 0x76, (byte) 0x54, (byte) 0x32, (byte) 0x11};

    /**
     * Eight rows of 16 bytes each, in the byte[][] shape that the share-encryption bridge methods
     * take for user IDs together with a user count.
     */
    private static final byte sharID[][] = {{(byte) 0x02, (byte) 0x23, (byte) 0x45, (byte) 0x67, (byte) 0x89,(byte) 0xab, (byte) 0xcd, (byte) 0xef, (byte) 0xfe, (byte) 0xdc, (byte) 0xba, (byte) 0x98,(byte) 0x76, (byte) 0x54, (byte) 0x32, (byte) 0x11},
                                        {(byte) 0x03, (byte) 0x23, (byte) 0x45, (byte) 0x67, (byte) 0x89,(byte) 0xab, (byte) 0xcd, (byte) 0xef, (byte) 0xfe, (byte) 0xdc, (byte) 0xba, (byte) 0x98,(byte) 0x76, (byte) 0x54, (byte) 0x32, (byte) 0x11},
                                        {(byte) 0x04, (byte) 0x23, (byte) 0x45, (byte) 0x67, (byte) 0x89,(byte) 0xab, (byte) 0xcd, (byte) 0xef, (byte) 0xfe, (byte) 0xdc, (byte) 0xba, (byte) 0x98,(byte) 0x76, (byte) 0x54, (byte) 0x32, (byte) 0x11},
                                        {(byte) 0x05, (byte) 0x23, (byte) 0x45, (byte) 0x67, (byte) 0x89,(byte) 0xab, (byte) 0xcd, (byte) 0xef, (byte) 0xfe, (byte) 0xdc, (byte) 0xba, (byte) 0x98,(byte) 0x76, (byte) 0x54, (byte) 0x32, (byte) 0x11},
                                        {(byte) 0x06, (byte) 0x23, (byte) 0x45, (byte) 0x67, (byte) 0x89,(byte) 0xab, (byte) 0xcd, (byte) 0xef, (byte) 0xfe, (byte) 0xdc, (byte) 0xba, (byte) 0x98,(byte) 0x76, (byte) 0x54, (byte) 0x32, (byte) 0x11},
                                        {(byte) 0x07, (byte) 0x23, (byte) 0x45, (byte) 0x67, (byte) 0x89,(byte) 0xab, (byte) 0xcd, (byte) 0xef, (byte) 0xfe, (byte) 0xdc, (byte) 0xba, (byte) 0x98,(byte) 0x76, (byte) 0x54, (byte) 0x32, (byte) 0x11},
                                        {(byte) 0x08, (byte) 0x23, (byte) 0x45, (byte) 0x67, (byte) 0x89,(byte) 0xab, (byte) 0xcd, (byte) 0xef, (byte) 0xfe, (byte) 0xdc, (byte) 0xba, (byte) 0x98,(byte) 0x76, (byte) 0x54, (byte) 0x32, (byte) 0x11},
                                        {(byte) 0x09, (byte) 0x23, (byte) 0x45, (byte) 0x67, (byte) 0x89,(byte) 0xab, (byte) 0xcd, (byte) 0xef, (byte) 0xfe, (byte) 0xdc, (byte) 0xba, (byte) 0x98,(byte) 0x76, (byte) 0x54, (byte) 0x32, (byte) 0x11}
                                        };     

    /**
     * Every bridge method is static, so calls made through this instance bind to the class methods
     * and the instance serves only as the call receiver.
     */
    JNIBridge jniLib = new JNIBridge();
    
    /**
     * 测试1: sdk初始化
     */
    public void initSDK() throws Exception {

        // Init runs first so that the native library is set up before the handshake and crypto
        // calls that follow.
        int ret =  jniLib.appSDKInit();
        Log.d(TAG, "app sdk init = "+ ret);
        
        
        
        // Logs the same ret a second time under another label; no second init call is made between
        // the two logs.
        Log.d(TAG, "key sdk init = "+ ret);
    }

    
    /**
     * 测试2: BLE握手流程
     */
    public void bleHandshakeTest() throws Exception {

        // handshake
        byte[] handshakePublicKey = new byte[98];
        handshakePublicKey[0] = 119;
        // Step one of the handshake fills the 98-byte buffer as its output; the return code is the
        // only result that gets checked.
        int ret =  jniLib.appKeyExchangeData1(handshakePublicKey);
        Log.d(TAG, "appKeyExchangeData1 = "+ ret);
        
        byte[] keyHandshakePublicKey = new byte[114];
        // No call sits between this log and the previous one, so it prints the step-one return
        // code again.
        Log.d(TAG, "keyGenerateKeyExchangeData2 = "+ ret);

        byte[] keyHandShakeRandom = new byte[16];
        // Step two reads the 114-byte buffer as input and writes into the 16-byte buffer; both log
        // lines that follow print this one return code.
        ret =  jniLib.appKeyExchangeVerify2(keyHandshakePublicKey, keyHandShakeRandom);
        Log.d(TAG, "appKeyExchangeVerify2 = "+ ret);
        Log.d(TAG, "keyVerifyKeyExchangeData2 = "+ ret);
        
        // Closes the handshake with the success variant, whatever the earlier return codes were;
        // appVerifyFail is the other possible ending.
        jniLib.appVerifySuccess();
        Log.d(TAG, "appVerifySuccess");   
    }

    
    /**
     * 测试4: 获取历史秘钥
     */
    public void historyKeyTest() throws Exception {
    }

    

    /**
     * 测试3: 本地文件加密解密
     */
    public void encryptDecryptLocalTest(String appFileDir) throws Exception {

        // The plain file is rewritten on every run, because FileWriter truncates an existing file
        // unless it is opened in append mode.
        File plainFile = new File(appFileDir, "owner_plain_file.txt");
        String plainFilePath = plainFile.getAbsolutePath();
        // Try-with-resources closes the writer, which flushes the ten characters to disk before
        // the native code opens the path.
        try (FileWriter writer = new FileWriter(plainFilePath)) {
            String tmpStr = "1234567880";
            writer.write(tmpStr);
        }

        // The encrypted and decrypted outputs go beside the plain file in the same directory,
        // under fixed names, so reruns overwrite them.
        File encryptedFile = new File(appFileDir, "owner_plain_file_secu_area.txt");
        String encryptedFilePath = encryptedFile.getAbsolutePath();
        File decryptedFile = new File(appFileDir, "owner_plain_file_secu_area_decrypt.txt");
        String decryptedFilePath = decryptedFile.getAbsolutePath();
        Log.d(TAG, "encryptDecryptLocalTest plainFile = "+ plainFilePath);
        Log.d(TAG, "encryptDecryptLocalTest encryptedFile = "+ encryptedFilePath);

        // Encryption and then decryption. Each return code is only logged, so decryption runs even
        // when encryption reports an error.
        int ret =  jniLib.appOwnerEncryptFileLocal(plainFilePath, encryptedFilePath);
        Log.d(TAG, "encryptDecryptLocalTest 1 = "+ ret);

        ret =  jniLib.appOwnerDecryptFileLocal(encryptedFilePath, decryptedFilePath);
        Log.d(TAG, "encryptDecryptLocalTest 2 = "+ ret);

        // Asks the native type check about each of the three files in turn, so the logs show how
        // it classifies the plain, encrypted and decrypted files side by side.
        ret = jniLib.appOwnerFileType(plainFilePath);
        Log.d(TAG, "encryptDecryptLocalTest 3 file type = "+ ret);
        ret = jniLib.appOwnerFileType(encryptedFilePath);
        Log.d(TAG, "encryptDecryptLocalTest 4 file type = "+ ret);
        ret = jniLib.appOwnerFileType(decryptedFilePath);
        Log.d(TAG, "encryptDecryptLocalTest 5 file type = "+ ret);
    }



    /**
     * 测试5: 数据加密解密
     */
    public void dataEncryptDecryptTest() throws Exception {

        // Mixed CJK and ASCII text. It has 12 CJK characters of 3 UTF-8 bytes each and 17 ASCII
        // characters, so plainData.length is 53 while the string has 29 chars.
        String tmpStr = "這是銀行賬號：xxxxx, 這是密碼：yyyyy89776";

        byte []plainData = tmpStr.getBytes("UTF-8");

        // Output buffers are fixed at 1024 bytes. The one-element int array lets the native call
        // report the real output length by reference.
        byte []encryptedData = new byte[1024];
        int []encryptedDataLen = new int[1];

        // The ciphertext length comes from encryptedDataLen[0], not from the 1024-byte array
        // length.
        int ret =  jniLib.appOwnerEncryptData(plainData, plainData.length, encryptedData, encryptedDataLen);
        Log.d(TAG, "dataEncryptDecryptTest encrypted data len= "+ encryptedDataLen[0]);


        byte []decryptedData = new byte[1024];
        int []decryptedDataLen = new int[1];

        // Only the first encryptedDataLen[0] bytes are passed on for decryption.
        ret =  jniLib.appOwnerDecryptData(encryptedData, encryptedDataLen[0],  decryptedData, decryptedDataLen);
        // This decodes the whole 1024-byte buffer, so the string also holds the bytes past
        // decryptedDataLen[0]. That length is logged next to it.
        String decBufStr = new String(decryptedData, "UTF-8");
        Log.d(TAG, "len:" + decryptedDataLen[0] + " dataEncryptDecryptTest decrypted data= "+ decBufStr);
    }


    /**
     * rootPath is used only by the file test, which runs last.
     */
    public void runAllTests(String rootPath) {

        try {
            initSDK();

            bleHandshakeTest();

            historyKeyTest();

            dataEncryptDecryptTest();

            encryptDecryptLocalTest(rootPath);

        } catch (Exception e) {
            // One catch covers every step, so the first exception ends the run after its message
            // and stack trace are printed.
            Log.e(TAG, "Test failed: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
