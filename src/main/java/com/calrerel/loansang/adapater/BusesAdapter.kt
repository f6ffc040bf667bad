/*
 * Fills each item_buses row from a Limousine: owner name, front image, start and end district,
 * first price, departure time and a vehicle label. District names fall back to "N/a" when missing.
 * The vehicle label is reset before the type is checked, so only a known type code writes text to
 * it.
 */
package com.calrerel.loansang.adapater

import com.calrerel.common.base.BaseAdapter
import com.calrerel.common.extension.formatNumberVND
import com.calrerel.loansang.R
import com.calrerel.loansang.databinding.ItemBusesBinding
import com.calrerel.loansang.enum_.BED_32
import com.calrerel.loansang.enum_.BED_34
import com.calrerel.loansang.enum_.LIMOUSINE_11
import com.calrerel.loansang.enum_.LIMOUSINE_9
import com.calrerel.loansang.enum_.VehicleType
import com.calrerel.loansang.extension.setImageFromURL
import com.calrerel.loansang.model.server.Limousine

class BusesAdapter(data: MutableList<Limousine>) :
    BaseAdapter<Limousine, ItemBusesBinding>(data) {
    override fun bindData(item: Limousine?, binding: ItemBusesBinding, position: Int) {
        item?.let {
            binding.tvNameCar.text = it.owner?.name
            binding.ivCar.setImageFromURL(it.front_image_link)
            binding.tvStart.text = it.station?.firstDistrict?.district ?: "N/a"
            binding.tvEnd.text = it.station?.secondDistrict?.district ?: "N/a"
            // If the station or price is null, the text is set to null, which clears the row's
            // earlier price.
            binding.tvPrice.text = it.station?.firstPrice?.formatNumberVND()
            binding.tvTime.text = it.limousineSchedule?.departure_time
            // The type only gates the label; the when below matches it against the VehicleType
            // codes. The label is emptied first, so a recycled row shows no earlier vehicle's text.
            binding.tvBed.text = ""
            // Inside this block `it` is still the Limousine, because the lambda names its
            // parameter type. A null type skips the label, which stays empty.
            it.type?.let {type->
                when(type){
                    VehicleType.limousin.type->{
                        // Only the seat counts equal to LIMOUSINE_9 or LIMOUSINE_11 get the
                        // limousine wording; any other seat count gets the plain seat text.
                        if (it.seats==LIMOUSINE_9||it.seats==LIMOUSINE_11){
                            binding.tvBed.text="Xe ${it.seats} gh\u1ebf limousine"
                        }else{
                            binding.tvBed.text="Xe ${it.seats} gh\u1ebf"
                        }
                    }
                    VehicleType.bus_bed.type->{
                        // Seat counts equal to BED_32 or BED_34 get the vip wording; other counts
                        // get the plain bed text.
                        if (it.seats==BED_32||it.seats==BED_34){
                            binding.tvBed.text="Xe ${it.seats} gi\u01b0\u1eddng vip"
                        }else{
                            binding.tvBed.text="Xe ${it.seats} gi\u01b0\u1eddng"
                        }
                    }
                    // This label does not check the seat count against any constant.
                    VehicleType.bus_vip.type->{
                        binding.tvBed.text="Xe ${it.seats} ph\u00f2ng vip"
                    }
                    // For this type, tvBed stays empty.
                    VehicleType.all.type->{

                    }
                }
            }
        }
    }

    override val layoutRes: Int = R.layout.item_buses
}
