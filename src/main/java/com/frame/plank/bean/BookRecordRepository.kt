package com.frame.plank.bean

/**
 * Records are looked up by book path; readBookRecord returns null when none is stored.
 */
interface BookRecordRepository {
    /**
     * 写入阅读记录
     *
     * @param bookRecordData 要保存的阅读记录数据
     */
    fun writeBookRecord(bookRecordData: BookRecordData)

    /**
     * 判断是否存在阅读记录
     *
     * @param bookPath 书籍路径
     * @return 是否存在阅读记录
     */
    fun hasBookRecord(bookPath: String): Boolean

    /**
     * 读取阅读记录
     *
     * @param bookPath 书籍路径
     * @return 阅读记录数据
     */
    fun readBookRecord(bookPath: String): BookRecordData?
}
