/*
 * Opens a password-protected PDF with PDFBox and writes an unprotected copy into a pdf_temp folder
 * beside the source file, leaving the source file as it was.
 */
package com.zaldator.m18mobile;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;

/**
 * PDF解密工具类
 */
public class PdfDecryptor {
    /**
     * 解密PDF文件
     * @param encryptedFile 加密的PDF文件
     * @param password 解密密码
     * @return 解密后的文件
     * @throws IOException 处理过程中的IO异常
     */
    public static File decryptPdf(File encryptedFile, String password) throws IOException {
        try (PDDocument document = PDDocument.load(encryptedFile, password)) {
            if (document.isEncrypted()) {
                // Removing all security before saving lets the written copy open without the
                // password.
                document.setAllSecurityToBeRemoved(true);
            }

            // 确保临时目录存在
            File tempDir = new File(encryptedFile.getParentFile(), "pdf_temp");
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }

            // 生成新的临时文件
            File decryptedFile = File.createTempFile("decrypted_", ".pdf", tempDir);
            
            // 保存为新文件而不是覆盖原文件
            document.save(decryptedFile);
            
            // 验证文件是否存在且不为空
            if (!decryptedFile.exists() || decryptedFile.length() == 0) {
                throw new IOException("解密后文件创建失败");
            }
            
            return decryptedFile;
        } catch (Exception e) {
            // Every failure, including a wrong password or the empty-file check above, is rethrown
            // as an IOException with the cause attached.
            throw new IOException("解密过程出错：" + e.getMessage(), e);
        }
    }
}
