package app.storage;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

@Dao
public interface RackDao {

    @Insert
    @Nullable
    Object insert(@NotNull RackEntity rackEntity, @NotNull Continuation<? super Unit> continuation);

    @Delete
    @Nullable
    Object delete(@NotNull RackEntity rackEntity, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    @Query("SELECT * FROM RackEntity order by date desc")
    Flow<List<RackEntity>> loadAll();
}
