/*
 * Models a reply holding a list of TransactionResponse.Transaction items, of which getTransaction
 * exposes only the first.
 */
package ir.mimelin.android.app.data.transaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TransactionsResponse implements Serializable {
    @SerializedName("success")
    private boolean succeeded;
    @SerializedName("data")
    private TransactionListData data;

    public boolean getSucceeded() {
        return succeeded;
    }

    public TransactionListData getData() {
        return data;
    }

    public class TransactionListData implements Serializable {
        @SerializedName("transactions")
        private List<TransactionResponse.Transaction> transactions;

        /**
         * Returns element 0, so the list must be non-null and non-empty. Later elements are never
         * read here.
         */
        public TransactionResponse.Transaction getTransaction() {
            return transactions.get(0);
        }
    }
}
