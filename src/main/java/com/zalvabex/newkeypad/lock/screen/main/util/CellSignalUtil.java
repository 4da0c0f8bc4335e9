package com.zalvabex.newkeypad.lock.screen.main.util;

import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;

import java.util.List;

public class CellSignalUtil {

	/**
	 * The level, 0 to 4, of the first registered cell in the list. No list or no registered cell
	 * gives 0.
	 */
	public static int getSignalLevel(List<CellInfo> cells) {
		if (cells == null) {
			return 0;
		}
		for (CellInfo cell : cells) {
			if (!cell.isRegistered()) {
				continue;
			}
			if (cell instanceof CellInfoGsm) {
				return ((CellInfoGsm) cell).getCellSignalStrength().getLevel();
			} else if (cell instanceof CellInfoCdma) {
				return ((CellInfoCdma) cell).getCellSignalStrength().getLevel();
			} else if (cell instanceof CellInfoLte) {
				return ((CellInfoLte) cell).getCellSignalStrength().getLevel();
			} else if (cell instanceof CellInfoWcdma) {
				return ((CellInfoWcdma) cell).getCellSignalStrength().getLevel();
			} else if (cell instanceof CellInfoTdscdma) {
				return ((CellInfoTdscdma) cell).getCellSignalStrength().getLevel();
			} else if (cell instanceof CellInfoNr) {
				return ((CellInfoNr) cell).getCellSignalStrength().getLevel();
			}
		}
		return 0;
	}
}
