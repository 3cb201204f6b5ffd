/*
 * Room access to the server_details table that reads all rows or one country's rows, bulk-inserts
 * rows and clears them.
 */
package com.app.vpn.api.interfaces

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.app.vpn.model.ServerDetailEntity

@Dao
interface ServerDetailDao {
    @Query("SELECT * FROM server_details")
    fun getAllServers(): List<ServerDetailEntity>

    /**
     * Matches countryName exactly; a name with no rows yields an empty list.
     */
    @Query("SELECT * FROM server_details WHERE countryName = :countryName")
    fun getServersByCountry(countryName: String): List<ServerDetailEntity>

    /**
     * Existing rows with the same primary key are overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(servers: List<ServerDetailEntity>)

    @Query("DELETE FROM server_details")
    suspend fun deleteAllServers()
}
